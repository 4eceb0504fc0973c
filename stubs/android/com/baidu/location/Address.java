// Stand-in for the Baidu location SDK: the address part of a location fix.
package com.baidu.location;

public final class Address {
    public final String address;
    public final String city;

    Address(String address, String city) {
        this.address = address;
        this.city = city;
    }
}
