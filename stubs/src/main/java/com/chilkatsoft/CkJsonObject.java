// Stand-in for the Chilkat JSON object: Load a document, read members by dotted path
// ("QUOTA.used"). A small reader of its own; no JSON library is on the classpath.
package com.chilkatsoft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CkJsonObject {

    private Map<String, Object> root = new LinkedHashMap<String, Object>();
    private String text;
    private int pos;

    public boolean Load(String json) {
        root = new LinkedHashMap<String, Object>();
        if (json == null) {
            return false;
        }
        try {
            text = json;
            pos = 0;
            Object value = readValue();
            skipSpace();
            if (!(value instanceof Map) || pos != text.length()) {
                return false;
            }
            root = (Map<String, Object>) value;
            return true;
        } catch (RuntimeException ex) {
            return false;
        } finally {
            text = null;
        }
    }

    // null when the member is absent or is an object/array.
    public String stringOf(String path) {
        Object v = find(path);
        if (v == null || v instanceof Map || v instanceof List) {
            return null;
        }
        return v.toString();
    }

    // 0 when the member is absent or not a number.
    public int IntOf(String path) {
        String v = stringOf(path);
        if (v == null) {
            return 0;
        }
        try {
            double d = Double.parseDouble(v);
            return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, d));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * Splits the path on dots and walks only nested objects, so a path with an array index such as
     * "items[0].id" finds nothing in this stub, while Chilkat's path syntax can index into arrays
     * with brackets.
     */
    private Object find(String path) {
        if (path == null) {
            return null;
        }
        Object cur = root;
        for (String key : path.split("\\.")) {
            if (!(cur instanceof Map)) {
                return null;
            }
            cur = ((Map<String, Object>) cur).get(key);
        }
        return cur;
    }

    private Object readValue() {
        skipSpace();
        char c = text.charAt(pos);
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            pos++;
            skipSpace();
            if (text.charAt(pos) == '}') {
                pos++;
                return map;
            }
            while (true) {
                skipSpace();
                String key = readString();
                skipSpace();
                expect(':');
                map.put(key, readValue());
                skipSpace();
                if (text.charAt(pos) == ',') {
                    pos++;
                } else {
                    expect('}');
                    return map;
                }
            }
        }
        if (c == '[') {
            List<Object> list = new ArrayList<Object>();
            pos++;
            skipSpace();
            if (text.charAt(pos) == ']') {
                pos++;
                return list;
            }
            while (true) {
                list.add(readValue());
                skipSpace();
                if (text.charAt(pos) == ',') {
                    pos++;
                } else {
                    expect(']');
                    return list;
                }
            }
        }
        if (c == '"') {
            return readString();
        }
        int start = pos;
        while (pos < text.length() && ",}] \t\r\n".indexOf(text.charAt(pos)) < 0) {
            pos++;
        }
        String word = text.substring(start, pos);
        if (word.equals("null")) {
            return null;
        }
        if (word.equals("true") || word.equals("false")) {
            return word;
        }
        Double.parseDouble(word);   // throws on anything that is not a number
        return word;
    }

    private String readString() {
        expect('"');
        StringBuilder sb = new StringBuilder();
        while (true) {
            char c = text.charAt(pos++);
            if (c == '"') {
                return sb.toString();
            }
            if (c == '\\') {
                char e = text.charAt(pos++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
                    default: sb.append(e);
                }
            } else {
                sb.append(c);
            }
        }
    }

    private void expect(char c) {
        if (text.charAt(pos) != c) {
            throw new IllegalArgumentException("expected " + c + " at " + pos);
        }
        pos++;
    }

    private void skipSpace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }
}
