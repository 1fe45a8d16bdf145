// Stand-in for the protobuf message schema the (renamed) measurement code names.
package com.go.android.gms.internal.measurement;

public interface Schema {
}
