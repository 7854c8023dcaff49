// Stand-in for the Chilkat string builder: the members this project calls.
package com.chilkatsoft;

public class CkStringBuilder {

    private String value = "";

    public boolean SetString(String s) {
        value = s == null ? "" : s;
        return true;
    }

    public boolean Contains(String s, boolean caseSensitive) {
        if (s == null) {
            return false;
        }
        return caseSensitive ? value.contains(s) : value.toLowerCase().contains(s.toLowerCase());
    }
}
