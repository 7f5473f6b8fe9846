// Stand-in for the consent tool's range entry (part of the Smaato SDK): the entry's type bit and its
// single id or range bounds as bit strings.
package com.smaato.soma.cmpconsenttool.model;

public class RangeEntry {
    public char type;
    public String singleId = "";
    public String startId = "";
    public String endId = "";
}
