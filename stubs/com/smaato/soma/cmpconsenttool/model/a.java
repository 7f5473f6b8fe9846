// Stand-in for the consent tool's range entry (part of the Smaato SDK): the entry's type bit and its
// single id (b) or range bounds (c, d) as bit strings.
package com.smaato.soma.cmpconsenttool.model;

public class a {
    public char a_4;
    public String b = "";
    public String c = "";
    public String d = "";
}
