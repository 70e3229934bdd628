/*
 * Holds one Backendless TourPlaces row: a header, a text, an image address and a position, each
 * set and read through its own accessor pair.
 */
package com.example.alpamysdosbol.irbi.backend;

/**
 * A row of the Backendless table TourPlaces: one place of a tour.
 */
public class TourPlaces {
    private String objectId;
    private String header;
    private String desc;
    private String imgUrl;
    /**
     * Primitive doubles: coordinates that were never set read as 0.0, not null, so an unset place
     * looks like one at 0.0.
     */
    private double lat;
    private double lng;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc( String desc ) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl( String imgUrl ) {
        this.imgUrl = imgUrl;
    }

    public double getLat() {
        return lat;
    }

    public void setLat( double lat ) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng( double lng ) {
        this.lng = lng;
    }
}
