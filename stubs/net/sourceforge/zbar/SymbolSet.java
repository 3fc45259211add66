// Stand-in for ZBar's Java binding (net.sourceforge.zbar): only the members the app calls.
package net.sourceforge.zbar;

import java.util.ArrayList;

/** The codes found by the last scan. */
public class SymbolSet extends ArrayList<Symbol> {
}
