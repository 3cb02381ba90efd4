/*
 * Parses a link stored in a MARC subfield as text of the form link#TYPE#id into a LinkDataParse
 * holding the link word, the ItemLinkType and the linked id. Resolvers such as
 * ItemLinkRecibeResolverImpl extend this class to read subfield 6 and follow the link.
 */
package org.elbetor.disposal.service.impl.link;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemLink {

    private static final Logger log = LoggerFactory.getLogger(ItemLink.class);

    public static final String LINK_DATA = "LINK";

    public final static char CODE_LINK = '6';
    public static final String DEFAULT_LINK = "";

    private final static String LINK_SEPARATOR = "#";

    /**
     * Parsea el subfield data. Obtiene su link, y los datos que hay entre #
     * @param data
     */
    public LinkDataParse parseSubfieldLink(String data) {

        // Example: "LINK#DISPOSAL#12" gives link "LINK", type DISPOSAL and id 12. Parts after the
        // third are ignored, and split drops trailing empty parts, so "LINK#ITEM#" yields only
        // two.
        String[] values = data.split(LINK_SEPARATOR);

        try {
            String link = values[0];
            ItemLinkType type = ItemLinkType.valueOf(values[1]);
            Integer idLinked = Integer.valueOf(values[2]);
            return new LinkDataParse(link, type, idLinked);
        }
        catch (Exception ex) {
            // Too few parts, an unknown type name or a non-numeric id all end here, so callers get
            // null and must check for it.
            log.warn("no subfield link parsed. Bad format {}", data);
            return null;
        }
    }

    public static class LinkDataParse {

        private String link;
        private ItemLinkType type;
        private Integer idLinked;

        public LinkDataParse(String link, ItemLinkType type, Integer idLinked) {
            this.link = link;
            this.type = type;
            this.idLinked = idLinked;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public ItemLinkType getType() {
            return type;
        }

        public void setType(ItemLinkType type) {
            this.type = type;
        }

        public Integer getIdLinked() {
            return idLinked;
        }

        public void setIdLinked(Integer idLinked) {
            this.idLinked = idLinked;
        }

        @Override
        public String toString() {
            return "LinkDataParse{" +
                    "link='" + link + '\'' +
                    ", type=" + type +
                    ", idLinked='" + idLinked + '\'' +
                    '}';
        }
    }
}
