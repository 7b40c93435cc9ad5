package com.melriLin.repository;

import com.melriLin.entity.Player;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PlayerRepository extends JpaRepository<Player, Long> {
    // Finds players by country
    List<Player> findByCountry(String country);

    // Finds players with an average score greater than a specified value
    List<Player> findByAverageScoreGreaterThan(int averageScore);

    /**
     * Derived from the name: scores strictly above score, latest dateOfBirth first.
     */
    List<Player> findByAverageScoreGreaterThanOrderByDateOfBirthDesc(int score);

}
