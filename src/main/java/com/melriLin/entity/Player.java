/*
 * JPA entity holding one player's name, date of birth, country and whole-number average score. The
 * id is set only through the public constructor and has no getter or setter, so it can't be
 * changed once the object is built.
 */
package com.melriLin.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;

import java.util.Date;

@Entity
public class Player {
    // Set by the caller through the constructor; no generator.
    @Id
    private Long id;

    private String name;

    private Date dateOfBirth;

    private String country;

    private int averageScore;

    /**
     * No-argument constructor that JPA uses to create instances when loading rows; it leaves every
     * field unset.
     */
    protected Player() {
    }

    public Player(Long id, String name, Date dateOfBirth, String country, int averageScore) {
        this.id = id;
        this.name = name;
        this.dateOfBirth = dateOfBirth;
        this.country = country;
        this.averageScore = averageScore;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }
}
