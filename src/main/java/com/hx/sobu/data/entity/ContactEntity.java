package com.hx.sobu.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact read from the phone's address book: its id and name, the numbers found for it, and,
 * once flattened to one entry per number, the phone of that entry.
 */
public class ContactEntity {

    public String id;
    public String name;
    public String phone;
    public List<Number> numbers = new ArrayList<>();

    public ContactEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public ContactEntity(String id, String name, String phone) {
        this(id, name);
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void addNumber(String number, String label) {
        numbers.add(new Number(number, label));
    }

    /**
     * One phone number of a contact, with the address book's label for its type.
     */
    public static class Number {
        public String number;
        public String label;

        public Number(String number, String label) {
            this.number = number;
            this.label = label;
        }
    }
}
