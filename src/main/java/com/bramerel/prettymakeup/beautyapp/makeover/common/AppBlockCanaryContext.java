package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.content.Context;

import c.b.a.a.b_2;
import c.b.a.a.e.a_2;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Every override returns a fixed value.
 */
public class AppBlockCanaryContext extends b_2 {
    @Override
    public String i() {
        return "unknown";
    }

    @Override
    public String j() {
        return "/blockcanary/";
    }

    @Override
    public String k() {
        return "unknown";
    }

    @Override
    public int e() {
        return 400;
    }

    @Override
    public int h() {
        return 9999;
    }

    @Override
    public int g() {
        // Mirrors e(), so changing 400 there changes both.
        return e();
    }

    @Override
    public String l() {
        return "uid";
    }

    @Override
    public void a(File file){
        // Throws on every call.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public void a(Context context, a_2 blockInfo) {

    }

    @Override
    public List<String> a() {
        return null;
    }

    @Override
    public List<String> m() {
        // A new single-entry list is built on each call.
        List<String> concernPkgs = new LinkedList<>();
        concernPkgs.add("org.chromium");
        return concernPkgs;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public boolean a(File[] stackTraceFiles, File blockFile) {
        return false;
    }
}
