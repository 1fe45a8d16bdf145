// Stand-in for the expandable-recyclerview library's obfuscated expand/collapse listener (not
// served), as its callers use it: b() = group expanded, a() = group collapsed.
package com.thoughtbot.expandablerecyclerview.e;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

public interface b_2 {
    void b(ExpandableGroup<?> group);

    void a(ExpandableGroup<?> group);
}
