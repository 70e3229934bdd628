/*
 * Holds one Backendless Places row for the sights screens; PlacesAdapter shows its header as each
 * list row's text, and the other fields are plain values set and read through their paired
 * accessors.
 */
package com.example.alpamysdosbol.irbi.backend;

/**
 * A row of the Backendless table Places: one sight of a category.
 */
public class Places {
    private String objectId;
    private String header;
    private String descripton;
    private String imageurl;
    /**
     * Primitive doubles, so a Places object whose coordinates were never set holds 0.0 for both
     * rather than null.
     */
    private double latitude1;
    private double longitude1;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId( String objectId ) {
        this.objectId = objectId;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader( String header ) {
        this.header = header;
    }

    public String getDescripton() {
        return descripton;
    }

    public void setDescripton( String descripton ) {
        this.descripton = descripton;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl( String imageurl ) {
        this.imageurl = imageurl;
    }

    public double getLatitude1() {
        return latitude1;
    }

    public void setLatitude1( double latitude1 ) {
        this.latitude1 = latitude1;
    }

    public double getLongitude1() {
        return longitude1;
    }

    public void setLongitude1( double longitude1 ) {
        this.longitude1 = longitude1;
    }
}
