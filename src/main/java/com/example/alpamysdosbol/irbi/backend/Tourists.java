/*
 * Holds one Backendless Tourists row made by the check-in form; the check-in test reads the saved
 * row back by these field names.
 */
package com.example.alpamysdosbol.irbi.backend;

/**
 * A row of the Backendless table Tourists: one tourist check-in.
 */
public class Tourists {
    private String objectId;
    private String name;
    private String email;
    /**
     * Both days are kept as day/month/year text, not as dates; the test expects the first picked
     * day here and the second in data2.
     */
    private String data1;
    private String data2;
    private String phone;
    /**
     * Holds the language box as text, "yes" when it is checked.
     */
    private String language;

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

    public String getEmail() {
        return email;
    }

    public void setEmail( String email ) {
        this.email = email;
    }

    public String getData1() {
        return data1;
    }

    public void setData1( String data1 ) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData2( String data2 ) {
        this.data2 = data2;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone( String phone ) {
        this.phone = phone;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage( String language ) {
        this.language = language;
    }
}
