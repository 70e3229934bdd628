package com.example.alpamysdosbol.irbi.backend;

/**
 * A row of the Backendless table link: the link mailed with the check-in offer.
 */
public class link {
    private String objectId;
    private String link;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId( String objectId ) {
        this.objectId = objectId;
    }

    public String getLink() {
        return link;
    }

    public void setLink( String link ) {
        this.link = link;
    }
}
