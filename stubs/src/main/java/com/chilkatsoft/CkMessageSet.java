// Stand-in for the Chilkat message set: a sorted set of message ids (UIDs) with the
// IMAP compact form "1:4,7,10:12".
package com.chilkatsoft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CkMessageSet {

    private final List<Long> ids = new ArrayList<Long>();
    boolean hasUids = true;

    public int get_Count() {
        return ids.size();
    }

    public boolean get_HasUids() {
        return hasUids;
    }

    // -1 when the index is out of range.
    public long GetId(int index) {
        return (index >= 0 && index < ids.size()) ? ids.get(index) : -1;
    }

    public boolean ContainsId(long id) {
        return Collections.binarySearch(ids, id) >= 0;
    }

    public void InsertId(long id) {
        int pos = Collections.binarySearch(ids, id);
        if (pos < 0) {
            ids.add(-pos - 1, id);
        }
    }

    // "" gives an empty set; on bad text the set is left empty and false is returned.
    public boolean FromCompactString(String text) {
        ids.clear();
        if (text == null) {
            return false;
        }
        List<Long> parsed = new ArrayList<Long>();
        try {
            for (String part : text.trim().split(",")) {
                part = part.trim();
                if (part.isEmpty()) {
                    continue;
                }
                int colon = part.indexOf(':');
                long a = Long.parseLong(colon < 0 ? part : part.substring(0, colon).trim());
                long b = colon < 0 ? a : Long.parseLong(part.substring(colon + 1).trim());
                long lo = Math.min(a, b);
                long hi = Math.max(a, b);
                if (lo < 0 || hi - lo > 10000000L) {
                    return false;
                }
                for (long id = lo; id <= hi; id++) {
                    parsed.add(id);
                }
            }
        } catch (NumberFormatException ex) {
            return false;
        }
        Collections.sort(parsed);
        for (Long id : parsed) {
            if (ids.isEmpty() || !ids.get(ids.size() - 1).equals(id)) {
                ids.add(id);
            }
        }
        return true;
    }

    public String toCompactString() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < ids.size()) {
            int j = i;
            while (j + 1 < ids.size() && ids.get(j + 1) == ids.get(j) + 1) {
                j++;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(ids.get(i));
            if (j > i) {
                sb.append(':').append(ids.get(j));
            }
            i = j + 1;
        }
        return sb.toString();
    }
}
