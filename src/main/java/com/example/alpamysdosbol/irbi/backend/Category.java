package com.example.alpamysdosbol.irbi.backend;

/**
 * A row of the Backendless table Category: one service category.
 */
public class Category {
    private String objectId;
    private String name;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId( String objectId ) {
        this.objectId = objectId;
    }

    public String getName() {
        return name;
    }

    public void setName( String name ) {
        this.name = name;
    }
}
