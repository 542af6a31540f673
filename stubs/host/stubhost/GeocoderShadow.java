// Stands in for the device's geocoder (android.location.Geocoder, which needs the phone's geocoding
// service): a Robolectric shadow that knows a few named places of San Miguel de Tucumán lying on
// the app's routes. Names give places (contains, ignoring case); positions give the nearest one's
// street address.
package stubhost;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class GeocoderShadow {
    // name, street, number, latitude, longitude
    static final Object[][] PLACES = {
            {"Plaza Independencia", "24 de Septiembre", "500", -26.8303, -65.2038},
            {"Terminal de Omnibus", "Brígido Terán", "350", -26.8360, -65.1930},
            {"Parque 9 de Julio", "Av. Soldati", "200", -26.8300, -65.1800},
            {"Plaza Urquiza", "Muñecas", "1000", -26.8190, -65.2020},
            {"Hospital Padilla", "Alberdi", "550", -26.8320, -65.2160},
            {"Av. Mate de Luna 2500", "Av. Mate de Luna", "2500", -26.8265, -65.2290},
            {"Mercofrut", "Av. de Circunvalación", "1500", -26.8680, -65.2060},
            {"Ciudad Universitaria", "Av. Independencia", "1800", -26.7980, -65.2380},
    };

    @Implementation
    protected List<Address> getFromLocationName(String name, int max) {
        return getFromLocationName(name, max, -90, -180, 90, 180);
    }

    /**
     * A null name throws NullPointerException here and the bounds go unchecked;
     * android.location.Geocoder throws IllegalArgumentException for both.
     */
    @Implementation
    protected List<Address> getFromLocationName(String name, int max, double lowerLeftLatitude,
                                                double lowerLeftLongitude, double upperRightLatitude,
                                                double upperRightLongitude) {
        List<Address> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            double lat = (Double) place[3], lon = (Double) place[4];
            if (found.size() < max && ((String) place[0]).toLowerCase().contains(name.trim().toLowerCase())
                    && lat >= lowerLeftLatitude && lat <= upperRightLatitude
                    && lon >= lowerLeftLongitude && lon <= upperRightLongitude) {
                found.add(address(place, (String) place[0]));
            }
        }
        return found;
    }

    /**
     * No range check on latitude or longitude here, where android.location.Geocoder throws
     * IllegalArgumentException.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int max) {
        Object[][] nearest = PLACES.clone();
        Arrays.sort(nearest, Comparator.comparingDouble(p -> Math.hypot((Double) p[3] - latitude,
                ((Double) p[4] - longitude) * Math.cos(Math.toRadians(latitude)))));
        List<Address> found = new ArrayList<>();
        for (int i = 0; i < Math.min(max, nearest.length); i++) {
            found.add(address(nearest[i], (String) nearest[i][2]));
        }
        return found;
    }

    // A place found by name is named by its feature; by position, by its street number.
    static Address address(Object[] place, String feature) {
        Address address = new Address(Locale.getDefault());
        address.setFeatureName(feature);
        address.setThoroughfare((String) place[1]);
        address.setSubThoroughfare((String) place[2]);
        address.setAddressLine(0, place[1] + " " + place[2] + ", San Miguel de Tucumán");
        address.setLocality("San Miguel de Tucumán");
        address.setAdminArea("Tucumán");
        address.setCountryName("Argentina");
        address.setCountryCode("AR");
        address.setLatitude((Double) place[3]);
        address.setLongitude((Double) place[4]);
        return address;
    }
}
