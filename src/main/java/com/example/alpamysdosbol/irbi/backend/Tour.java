/*
 * Holds one Backendless Tour row; MainActivity lists each title in the tours dialog and passes the
 * picked row's objectId to TourActivity as the tourId extra.
 */
package com.example.alpamysdosbol.irbi.backend;

/**
 * A row of the Backendless table Tour.
 */
public class Tour {
    private String objectId;
    private String title;
    private String image;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId( String objectId ) {
        this.objectId = objectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage( String image ) {
        this.image = image;
    }
}
