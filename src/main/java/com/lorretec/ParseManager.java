/*
 * A single shared instance holds the parse list and a source map from key to api, both filled
 * through the add methods. ParseAdapter marks rows against getDefaultParse, and tests reset the
 * public fields directly.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.ParseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Parses and sources in memory; the config loader that fills them is not part of this code. */
public final class ParseManager {
    public static final ParseManager instance = new ParseManager();
    public final List<ParseBean> parses = new ArrayList<>();
    public final Map<String, String> sources = new HashMap<>();
    public ParseBean defaultParse;

    public static ParseManager get() { return instance; }
    public void addParse(ParseBean parse) { parses.add(parse); }
    public void addSource(String key, String api) { sources.put(key, api); }
    public List<ParseBean> getParses() { return parses; }
    public void setDefaultParse(ParseBean parse) { defaultParse = parse; }
    public String getSource(String key) { return sources.get(key); }

    public ParseBean getDefaultParse() {
        // Falls back to the first parse added: with no default set and parses a then b, this
        // returns a; with an empty list, null.
        return defaultParse != null ? defaultParse : parses.isEmpty() ? null : parses.get(0);
    }
}
