/*
 * Exercises the static state of FilterRepository: the shipped groups the strip shows, store packs
 * saved under tab type 3, downloaded packs joining the strip, and the unzipping of pack archives.
 * Each save in these tests is followed by commit before anything is read back. Because the
 * repository is static and shared by every test in the run, tearDown clears the downloaded type
 * and type 3 and commits.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.looks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBeanV2;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroup;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The filter groups the strip and the store tabs get, and the pack download state. */
@RunWith(RobolectricTestRunner.class)
public class LooksFilterRepositoryTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @After
    public void tearDown() {
        // Passing null clears each saved list, so packs saved in one test do not show up in the
        // next.
        FilterRepository.saveGroups(FilterGroupBean.TYPE_DOWNLOADED, null);
        FilterRepository.saveGroups(3, null);
        FilterRepository.commit();
    }

    /**
     * Builds a pack whose filters carry the pack id and the names "F" plus their id. For example,
     * pack(301, 0, 30101) gives "Pack 301" with the single filter F30101. Below, payType is 0 or
     * 1.
     */
    private static FilterGroup pack(int packId, int payType, int... filterIds) {
        FilterGroup group = new FilterGroup();
        group.setPackId(packId);
        group.setPackName("Pack " + packId);
        group.setPayType(payType);
        List<FilterBeanV2> infos = new ArrayList<>();
        for (int id : filterIds) {
            FilterBeanV2 bean = new FilterBeanV2();
            bean.setFilterId(id);
            bean.setPack_id(packId);
            bean.setFilterName("F" + id);
            infos.add(bean);
        }
        group.setFilterInfos(infos);
        return group;
    }

    @Test
    public void stripShowsShippedGroupsAndOriginalIsFilterZero() {
        List<FilterGroupBean> groups = FilterRepository.getFilterGroups();
        // The shipped groups 1 and 2 lead the list, in that order.
        assertEquals(Arrays.asList(1, 2), Arrays.asList(groups.get(0).groupId, groups.get(1).groupId));
        FilterBean rose = FilterRepository.getFilterById(101);
        assertSame(groups.get(0), rose.getGroupBean());
        // The group's filters and filterList are the same list object, not two separate lists.
        assertSame(rose.getGroupBean().filters, rose.getGroupBean().filterList);
        // A shipped filter's config path is relative: filter/<id>/drawArray.plist.
        assertEquals("filter/101/drawArray.plist", rose.getConfigPath());
        assertTrue(FilterRepository.getFilterById(201).getGroupBean().isPremium());
        // Id 0 resolves to a filter whose id is 0.
        assertEquals(0, FilterRepository.getFilter(0).getFilterId());
        assertTrue(FilterRepository.isAvailable(rose));
    }

    @Test
    public void intensitySetOnAFilterIsSeenByEveryCaller() {
        // getFilterById and getFilter hand back the same bean, so an alpha set through one is read
        // back through the other.
        FilterRepository.getFilterById(102).setAlpha(33);
        assertEquals(33, FilterRepository.getFilter(102).getAlpha());
    }

    @Test
    public void storePacksGoToTheirTabAndDownloadedPacksJoinTheStrip() {
        // Payment type decides the tab: the payType 0 pack lands in the free tab and the payType 1
        // pack in the VIP tab, as the next two asserts show.
        FilterRepository.saveGroups(3, Arrays.asList(pack(301, 0, 30101), pack(302, 1, 30201)));
        FilterRepository.commit();
        assertEquals(301, FilterRepository.getFilterGroups(FilterGroupBean.TYPE_FREE).get(0).groupId);
        assertEquals(302, FilterRepository.getFilterGroups(FilterGroupBean.TYPE_VIP).get(0).groupId);
        assertTrue(FilterRepository.getFilterGroups(FilterGroupBean.TYPE_DOWNLOADED).isEmpty());
        // A store pack that is not downloaded adds no filters to lookups.
        assertNull(FilterRepository.getFilterById(30101));

        FilterGroup downloaded = pack(301, 0, 30101);
        downloaded.getFilterInfos().get(0).setLocalPath("/x/301/30101");
        downloaded.setDownloaded(true);
        // Saved as downloaded with a local path, the pack's filter becomes resolvable. Its config
        // path is built from that path, and the pack joins the strip as a third group after groups
        // 1 and 2.
        FilterRepository.saveGroup(downloaded);
        FilterRepository.commit();
        FilterBean filter = FilterRepository.getFilterById(30101);
        assertNotNull(filter);
        assertEquals("/x/301/30101/drawArray.plist", filter.getConfigPath());
        assertEquals(3, FilterRepository.getFilterGroups().size());
        assertTrue(FilterRepository.isAvailable(filter));

        downloaded.setDownloaded(false);
        // Saving the same pack with downloaded set to false takes it out again, bringing the strip
        // back to two groups.
        FilterRepository.saveGroup(downloaded);
        FilterRepository.commit();
        assertNull(FilterRepository.getFilterById(30101));
        assertEquals(2, FilterRepository.getFilterGroups().size());
    }

    @Test
    public void unzipUnpacksAndRefusesEntriesLeavingTheFolder() throws Exception {
        File good = temp.newFile("good.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(good))) {
            zip.putNextEntry(new ZipEntry("drawArray.plist"));
            zip.write("<plist/>".getBytes());
            zip.closeEntry();
        }
        File dir = new File(temp.getRoot(), "out");
        // On success unzip returns true and writes the entries under the target folder.
        assertTrue(FilterRepository.unzip(good.getPath(), dir.getPath()));
        assertTrue(new File(dir, "drawArray.plist").isFile());

        File bad = temp.newFile("bad.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(bad))) {
            // An entry name starting with ".." would resolve outside the target folder.
            zip.putNextEntry(new ZipEntry("../escape.txt"));
            zip.write("x".getBytes());
            zip.closeEntry();
        }
        // An archive holding such an entry fails as a whole, and nothing is written next to out2.
        assertFalse(FilterRepository.unzip(bad.getPath(), new File(temp.getRoot(), "out2").getPath()));
        assertFalse(new File(temp.getRoot(), "escape.txt").exists());
    }
}
