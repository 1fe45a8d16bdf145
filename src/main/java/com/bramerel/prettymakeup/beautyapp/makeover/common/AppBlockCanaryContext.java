/*
 * Supplies fixed settings to the BlockCanary main-thread block monitor. It uses a block threshold
 * of 400, which is also the stack dump interval, and logs under "/blockcanary/". It shows
 * notifications, does not zip or upload block files, and whitelists "org.chromium".
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.internal.BlockInfo;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class AppBlockCanaryContext extends BlockCanaryContext {
    @Override
    public String provideNetworkType() {
        return "unknown";
    }

    @Override
    public String providePath() {
        return "/blockcanary/";
    }

    @Override
    public String provideQualifier() {
        return "unknown";
    }

    @Override
    public int provideBlockThreshold() {
        return 400;
    }

    @Override
    public int provideMonitorDuration() {
        return 9999;
    }

    @Override
    public int provideDumpInterval() {
        // Mirrors provideBlockThreshold(), so changing 400 there changes both.
        return provideBlockThreshold();
    }

    @Override
    public String provideUid() {
        return "uid";
    }

    @Override
    public void upload(File file){
        // Any call fails with UnsupportedOperationException, so block files are never sent
        // anywhere from here.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean displayNotification() {
        return true;
    }

    @Override
    public boolean filterNonConcernStack() {
        return false;
    }

    @Override
    public void onBlock(Context context, BlockInfo blockInfo) {

    }

    @Override
    public List<String> concernPackages() {
        // Returns null rather than a list; filterNonConcernStack() returns false, so stacks are
        // not narrowed to any package set.
        return null;
    }

    @Override
    public List<String> provideWhiteList() {
        // A new single-entry list is built on each call, so callers cannot change a shared
        // whitelist.
        List<String> concernPkgs = new LinkedList<>();
        concernPkgs.add("org.chromium");
        return concernPkgs;
    }

    @Override
    public boolean deleteFilesInWhiteList() {
        return true;
    }

    @Override
    public boolean zip(File[] stackTraceFiles, File blockFile) {
        return false;
    }
}
