// Stand-in for the (renamed) measurement SDK's built-in config values: with no config service on the
// device, every number is 0 and every text empty.
package com.go.android.gms.internal.measurement;

public final class DefaultConfigValues implements ConfigValues {
    @Override
    public long getLongConfig00() {
        return 0;
    }

    @Override
    public long getLongConfig25() {
        return 0;
    }

    @Override
    public long getLongConfig26() {
        return 0;
    }

    @Override
    public long getLongConfig27() {
        return 0;
    }

    @Override
    public long getLongConfig28() {
        return 0;
    }

    @Override
    public long getLongConfig29() {
        return 0;
    }

    @Override
    public long getLongConfig30() {
        return 0;
    }

    @Override
    public String getStringConfig31() {
        return "";
    }

    @Override
    public long getLongConfig32() {
        return 0;
    }

    @Override
    public long getLongConfig01() {
        return 0;
    }

    @Override
    public String getStringConfig02() {
        return "";
    }

    @Override
    public String getStringConfig03() {
        return "";
    }

    @Override
    public long getLongConfig04() {
        return 0;
    }

    @Override
    public long getLongConfig05() {
        return 0;
    }

    @Override
    public long getLongConfig06() {
        return 0;
    }

    @Override
    public long getLongConfig07() {
        return 0;
    }

    @Override
    public long getLongConfig08() {
        return 0;
    }

    @Override
    public long getLongConfig09() {
        return 0;
    }

    @Override
    public long getLongConfig10() {
        return 0;
    }

    @Override
    public long getLongConfig11() {
        return 0;
    }

    @Override
    public long getLongConfig12() {
        return 0;
    }

    @Override
    public long getLongConfig13() {
        return 0;
    }

    @Override
    public long getLongConfig14() {
        return 0;
    }

    @Override
    public long getLongConfig15() {
        return 0;
    }

    @Override
    public long getLongConfig16() {
        return 0;
    }

    @Override
    public long getLongConfig17() {
        return 0;
    }

    @Override
    public long getLongConfig18() {
        return 0;
    }

    @Override
    public long getLongConfig19() {
        return 0;
    }

    @Override
    public long getLongConfig20() {
        return 0;
    }

    @Override
    public long getLongConfig21() {
        return 0;
    }

    @Override
    public long getLongConfig22() {
        return 0;
    }

    @Override
    public long getLongConfig23() {
        return 0;
    }

    @Override
    public long getLongConfig24() {
        return 0;
    }

}
