/*
 * Declares a setup type constructed from a SectionManager and a SectionAdapter.
 */
package app.adapter;

public class AdapterSetup {

    public AdapterSetup(SectionManager manager, SectionAdapter sectionAdapter) {

    }

}
