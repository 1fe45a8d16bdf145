/*
 * Declares every configuration reader used through ConfigValuesProvider: 33 getters numbered 00 to
 * 32. Three of them, numbers 02, 03 and 31, return strings, and the rest return long values. The
 * numbers in the names, not the order of declaration, match the provider's static accessors.
 */
package com.go.android.gms.internal.measurement;

public interface ConfigValues {
    long getLongConfig00();

    long getLongConfig25();

    long getLongConfig26();

    long getLongConfig27();

    long getLongConfig28();

    long getLongConfig29();

    long getLongConfig30();

    String getStringConfig31();

    long getLongConfig32();

    long getLongConfig01();

    String getStringConfig02();

    String getStringConfig03();

    long getLongConfig04();

    long getLongConfig05();

    long getLongConfig06();

    long getLongConfig07();

    long getLongConfig08();

    long getLongConfig09();

    long getLongConfig10();

    long getLongConfig11();

    long getLongConfig12();

    long getLongConfig13();

    long getLongConfig14();

    long getLongConfig15();

    long getLongConfig16();

    long getLongConfig17();

    long getLongConfig18();

    long getLongConfig19();

    long getLongConfig20();

    long getLongConfig21();

    long getLongConfig22();

    long getLongConfig23();

    long getLongConfig24();
}
