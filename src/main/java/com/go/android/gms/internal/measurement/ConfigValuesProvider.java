/*
 * Gives static access to every ConfigValues getter through one shared provider. When the class
 * loads, the public constructor builds the static instance: it wraps a new DefaultConfigValues in
 * Providers.of and passes that to the private constructor, which wraps it once more. Each static
 * getter then calls instance.get(), which forwards to the stored provider, casts the raw Object
 * result to ConfigValues and calls the method with the same number. This class caches nothing
 * itself, so each call's result depends on what the wrapped providers return.
 */
package com.go.android.gms.internal.measurement;

public final class ConfigValuesProvider implements Provider {
    /**
     * Every static accessor goes through this single instance, which exists as soon as static
     * initialization of the class has run.
     */
    private static ConfigValuesProvider instance = new ConfigValuesProvider();
    /**
     * Holds the wrapped source of ConfigValues. Being final, it keeps the provider each instance
     * was built with.
     */
    private final Provider<ConfigValues> configValues;

    /**
     * Like every accessor below, this fetches the values object anew on each call rather than
     * keeping a reference, so it returns whatever the provider yields at that moment.
     */
    public static long getLongConfig00() {
        return ((ConfigValues)instance.get()).getLongConfig00();
    }

    public static long getLongConfig01() {
        return ((ConfigValues)instance.get()).getLongConfig01();
    }

    /**
     * This is one of three String-typed accessors, with 03 and 31; all the others return long.
     */
    public static String getStringConfig02() {
        return ((ConfigValues)instance.get()).getStringConfig02();
    }

    public static String getStringConfig03() {
        return ((ConfigValues)instance.get()).getStringConfig03();
    }

    public static long getLongConfig04() {
        return ((ConfigValues)instance.get()).getLongConfig04();
    }

    public static long getLongConfig05() {
        return ((ConfigValues)instance.get()).getLongConfig05();
    }

    public static long getLongConfig06() {
        return ((ConfigValues)instance.get()).getLongConfig06();
    }

    public static long getLongConfig07() {
        return ((ConfigValues)instance.get()).getLongConfig07();
    }

    public static long getLongConfig08() {
        return ((ConfigValues)instance.get()).getLongConfig08();
    }

    public static long getLongConfig09() {
        return ((ConfigValues)instance.get()).getLongConfig09();
    }

    public static long getLongConfig10() {
        return ((ConfigValues)instance.get()).getLongConfig10();
    }

    public static long getLongConfig11() {
        return ((ConfigValues)instance.get()).getLongConfig11();
    }

    public static long getLongConfig12() {
        return ((ConfigValues)instance.get()).getLongConfig12();
    }

    public static long getLongConfig13() {
        return ((ConfigValues)instance.get()).getLongConfig13();
    }

    public static long getLongConfig14() {
        return ((ConfigValues)instance.get()).getLongConfig14();
    }

    public static long getLongConfig15() {
        return ((ConfigValues)instance.get()).getLongConfig15();
    }

    public static long getLongConfig16() {
        return ((ConfigValues)instance.get()).getLongConfig16();
    }

    public static long getLongConfig17() {
        return ((ConfigValues)instance.get()).getLongConfig17();
    }

    public static long getLongConfig18() {
        return ((ConfigValues)instance.get()).getLongConfig18();
    }

    public static long getLongConfig19() {
        return ((ConfigValues)instance.get()).getLongConfig19();
    }

    public static long getLongConfig20() {
        return ((ConfigValues)instance.get()).getLongConfig20();
    }

    public static long getLongConfig21() {
        return ((ConfigValues)instance.get()).getLongConfig21();
    }

    public static long getLongConfig22() {
        return ((ConfigValues)instance.get()).getLongConfig22();
    }

    public static long getLongConfig23() {
        return ((ConfigValues)instance.get()).getLongConfig23();
    }

    public static long getLongConfig24() {
        return ((ConfigValues)instance.get()).getLongConfig24();
    }

    public static long getLongConfig25() {
        return ((ConfigValues)instance.get()).getLongConfig25();
    }

    public static long getLongConfig26() {
        return ((ConfigValues)instance.get()).getLongConfig26();
    }

    public static long getLongConfig27() {
        return ((ConfigValues)instance.get()).getLongConfig27();
    }

    public static long getLongConfig28() {
        return ((ConfigValues)instance.get()).getLongConfig28();
    }

    public static long getLongConfig29() {
        return ((ConfigValues)instance.get()).getLongConfig29();
    }

    public static long getLongConfig30() {
        return ((ConfigValues)instance.get()).getLongConfig30();
    }

    public static String getStringConfig31() {
        return ((ConfigValues)instance.get()).getStringConfig31();
    }

    public static long getLongConfig32() {
        return ((ConfigValues)instance.get()).getLongConfig32();
    }

    /**
     * Private, so code outside the class cannot supply its own provider. The argument goes through
     * Providers.of before it is stored.
     */
    private ConfigValuesProvider(Provider<ConfigValues> provider) {
        configValues = Providers.of(provider);
    }

    public ConfigValuesProvider() {
        this(Providers.of(new DefaultConfigValues()));
    }

    /**
     * Implements the raw Provider interface, so the result type is Object and each static getter
     * has to cast it.
     */
    @Override
    public final Object get() {
        return configValues.get();
    }
}
