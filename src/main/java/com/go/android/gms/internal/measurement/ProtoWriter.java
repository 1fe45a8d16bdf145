package com.go.android.gms.internal.measurement;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Sink that writes message fields one at a time, each tagged with its field number. The exact
 * encoding of each call is left to the implementation.
 */
interface ProtoWriter {

  int getFieldNumber();

  /**
   * Opens a group. It must be closed by writeEndGroup with the same field number, and the group's
   * fields are written in between.
   */
  @Deprecated
  void writeStartGroup(int fieldNumber) throws IOException;

  void writeDouble(int fieldNumber, double value) throws IOException;

  void writeFloat(int fieldNumber, float value) throws IOException;

  void writeInt32(int fieldNumber, int value) throws IOException;

  void writeInt64(int fieldNumber, long value) throws IOException;

  /**
   * ByteString carries the raw bytes, and the writer adds the tag and length in front of them.
   */
  void writeBytes(int fieldNumber, ByteString value) throws IOException;

  <K, V> void writeMap(int fieldNumber, MapEntryMetadata<K, V> metadata,
      Map<K, V> map) throws IOException;

  /**
   * Writes an embedded message without a caller-supplied schema. writeMessageWithSchema takes the
   * schema from the caller instead.
   */
  void writeMessage(int fieldNumber, Object value) throws IOException;

  /**
   * Write an embedded message field.
   *
   * @param fieldNumber The number associated with the field. Used for wire packing.
   * @param value The value to be serialized. The wire format for this field depends on the
   *     implementation.
   * @param schema A schema used for writing the value.
   */
  void writeMessageWithSchema(int fieldNumber, Object value, Schema schema) throws IOException;

  void writeString(int fieldNumber, String value) throws IOException;

  /**
   * Write a repeated string field.
   */
  void writeStringList(int fieldNumber, List<String> value) throws IOException;

  /**
   * Write a repeated group field.
   */
  @Deprecated
  void writeGroupList(int fieldNumber, List<?> value, Schema schema) throws IOException;

  /**
   * Write a repeated message field.
   */
  void writeMessageList(int fieldNumber, List<?> value, Schema schema) throws IOException;

  /**
   * Write a repeated int32 field.
   */
  void writeInt32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException;

  void writeBool(int fieldNumber, boolean value) throws IOException;

  /**
   * Closes the group opened by writeStartGroup for the same field number. A mismatched number
   * leaves the group unbalanced.
   */
  @Deprecated
  void writeEndGroup(int fieldNumber) throws IOException;

  /**
   * Write a uint32 field.
   */
  void writeUInt32(int fieldNumber, int value) throws IOException;

  /**
   * Write a uint64 field.
   */
  void writeUInt64(int fieldNumber, long value) throws IOException;

  /**
   * Write a group field.
   */
  @Deprecated
  void writeGroupWithSchema(int fieldNumber, Object value, Schema schema) throws IOException;

  /**
   * Write a repeated bytes field.
   */
  void writeBytesList(int fieldNumber, List<ByteString> value) throws IOException;

  /**
   * Write a repeated uint32 field.
   */
  void writeUInt32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException;

  /**
   * Write a field whose type is a 32-bit signed integer using the sint32 wire type.
   */
  void writeSInt32(int fieldNumber, int value) throws IOException;

  /**
   * Write a field whose type is a 64-bit signed integer using the sint64 wire type.
   */
  void writeSInt64(int fieldNumber, long value) throws IOException;

  /**
   * Write a repeated sint64 field.
   */
  void writeSInt64List(int fieldNumber, List<Long> value, boolean packed) throws IOException;

  /**
   * Write a fixed32 field.
   */
  void writeFixed32(int fieldNumber, int value) throws IOException;

  /**
   * Write a fixed64 field.
   */
  void writeFixed64(int fieldNumber, long value) throws IOException;

  /**
   * When packed is true, all values share one length-delimited entry. Otherwise each value gets
   * its own tag, and an empty list writes nothing under either form.
   */
  void writeFixed64List(int fieldNumber, List<Long> value, boolean packed) throws IOException;

  /**
   * Write a field whose type is a 32-bit signed integer using the sfixed32 wire type.
   */
  void writeSFixed32(int fieldNumber, int value) throws IOException;

  /**
   * Write a field whose type is a 64-bit signed integer using the sfixed64 wire type.
   */
  void writeSFixed64(int fieldNumber, long value) throws IOException;

  /**
   * Write a repeated sfixed64 field.
   */
  void writeSFixed64List(int fieldNumber, List<Long> value, boolean packed)
      throws IOException;

  /**
   * Enum values are passed as their int number, so the writer never sees the enum type itself.
   */
  void writeEnum(int fieldNumber, int value) throws IOException;

  /**
   * Write a repeated field of a float type.
   */
  void writeFloatList(int fieldNumber, List<Float> value, boolean packed) throws IOException;

  /**
   * Write a repeated field of a double type.
   */
  void writeDoubleList(int fieldNumber, List<Double> value, boolean packed) throws IOException;

  /**
   * Write a repeated field of a fixed32 type.
   */
  void writeFixed32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException;

  /**
   * Write a repeated field of a boolean type.
   */
  void writeBoolList(int fieldNumber, List<Boolean> value, boolean packed) throws IOException;

  /**
   * Write a repeated field of a sint32 type.
   */
  void writeSInt32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException;

  /**
   * Write a repeated field of a sfixed32 type.
   */
  void writeSFixed32List(int fieldNumber, List<Integer> value, boolean packed)
      throws IOException;

  /**
   * Write a repeated field of an int64 type.
   */
  void writeInt64List(int fieldNumber, List<Long> value, boolean packed) throws IOException;

  /**
   * Write a repeated field of an enum type.
   */
  void writeEnumList(int fieldNumber, List<Integer> value, boolean packed) throws IOException;

  /**
   * Write a repeated field of a uint64 type.
   */
  void writeUInt64List(int fieldNumber, List<Long> value, boolean packed) throws IOException;
}
