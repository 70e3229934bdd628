/*
 * Holds one row of the Backendless Guides table as a bean that the SDK fills and reads through its
 * getters and setters; the guide-form test reads the saved row back by the keys idea, email,
 * number and lang.
 */
package com.example.alpamysdosbol.irbi.backend;

/**
 * A row of the Backendless table Guides: one offer to become a guide.
 */
public class Guides {
    private String objectId;
    private String idea;
    private String email;
    private String number;
    /**
     * Text, not a boolean: a checked language box is expected to arrive here as "yes".
     */
    private String lang;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId( String objectId ) {
        this.objectId = objectId;
    }

    public String getIdea() {
        return idea;
    }

    public void setIdea( String idea ) {
        this.idea = idea;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail( String email ) {
        this.email = email;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber( String number ) {
        this.number = number;
    }

    public String getLang() {
        return lang;
    }

    public void setLang( String lang ) {
        this.lang = lang;
    }
}
