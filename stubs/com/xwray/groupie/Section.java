// Stand-in for the Groupie RecyclerView library (com.xwray.groupie), which is not served here.
// Written from the app's callers: only the members they call or override.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An optional header, its groups, and an optional footer. */
public class Section extends Group {

    private Group header;
    private Group footer;
    private final List<Group> children = new ArrayList<>();

    public void setHeader(Group header) {
        if (this.header != null) this.header.detachFrom(this);
        this.header = header;
        if (header != null) header.attachTo(this, null);
        notifyStructureChanged();
    }

    public void setFooter(Group footer) {
        if (this.footer != null) this.footer.detachFrom(this);
        this.footer = footer;
        if (footer != null) footer.attachTo(this, null);
        notifyStructureChanged();
    }

    public void addAll(Collection<? extends Group> groups) {
        for (Group group : groups) {
            group.attachTo(this, null);
            children.add(group);
        }
        notifyStructureChanged();
    }

    /** Replaces the groups between header and footer. */
    public void update(Collection<? extends Group> groups) {
        for (Group child : children) child.detachFrom(this);
        children.clear();
        addAll(groups);
    }

    @Override
    void collectItems(List<Item<?>> out) {
        if (header != null) header.collectItems(out);
        for (Group child : children) child.collectItems(out);
        if (footer != null) footer.collectItems(out);
    }
}
