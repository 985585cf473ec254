// Stand-in for Google Play services' com.google.android.gms.plus.model.people.Person.
package com.google.android.gms.plus.model.people;

public interface Person {
    String getDisplayName();

    Image getImage();

    interface Image {
        String getUrl();
    }
}
