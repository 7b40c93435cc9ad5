/*
 * Integration tests that store players through the service and then check lookups, filters,
 * updates and deletes against known names and fields. Each test uses its own id range and its own
 * countries. The players in the update and delete tests score 20 or less, so they stay below the
 * threshold of 80. This keeps rows left by one test out of the other tests' queries.
 */
package com.melriLin;

import com.melriLin.entity.Player;
import com.melriLin.service.PlayerService;

import jakarta.persistence.EntityNotFoundException;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Runs PlayerService through the application context against the H2 database.
 */
@SpringBootTest
public class PlayerServiceIntegrationTest {
    // Two beans are of type PlayerService; the field name picks the bean "playerService".
    @Autowired
    private PlayerService playerService;

    /**
     * Month 0 is January, so born(1990) gives 1 January 1990 at midnight in the default time zone.
     */
    private static Date born(int year) {
        return new GregorianCalendar(year, 0, 1).getTime();
    }

    /**
     * Keeps the order the service returned; callers sort the names when the query's order is not
     * under test.
     */
    private static List<String> names(List<Player> players) {
        return players.stream().map(Player::getName).toList();
    }

    @Test
    public void testCreateAndFind() {
        playerService.createPlayer(new Player(101L, "Ann", born(1990), "Atlantis", 80));
        playerService.createPlayer(new Player(102L, "Ben", born(1995), "Atlantis", 85));
        playerService.createPlayer(new Player(103L, "Cid", born(2000), "Lemuria", 90));
        playerService.createPlayer(new Player(104L, "Dee", born(1998), "Lemuria", 95));

        Assertions.assertEquals("Ann", playerService.getPlayerById(101L).getName());
        Assertions.assertEquals(List.of("Ann", "Ben"),
                names(playerService.getPlayersByCountry("Atlantis")).stream().sorted().toList());
        // 80 equals the threshold and is left out.
        Assertions.assertEquals(List.of("Ben", "Cid", "Dee"),
                names(playerService.getPlayersByAverageScoreGreaterThan(80)).stream().sorted().toList());
        // Latest date of birth first.
        Assertions.assertEquals(List.of("Cid", "Dee", "Ben"),
                names(playerService.getPlayersSortedByAverageScoreGreaterThan(80)));
    }

    @Test
    public void testUpdatePlayer() {
        playerService.createPlayer(new Player(201L, "Dan", born(1980), "Mu", 10));

        // The replacement carries id 999. The asserts below expect only its other fields to be
        // copied onto row 201, with no row 999 created.
        playerService.updatePlayer(201L, new Player(999L, "Dave", born(1981), "Thule", 20));

        Player stored = playerService.getPlayerById(201L);
        Assertions.assertEquals("Dave", stored.getName());
        // Compares millisecond values instead of Date objects, so the check still holds if the
        // loaded value is a different Date subclass.
        Assertions.assertEquals(born(1981).getTime(), stored.getDateOfBirth().getTime());
        Assertions.assertEquals("Thule", stored.getCountry());
        Assertions.assertEquals(20, stored.getAverageScore());
        // A lookup of an id with no row is expected to give null rather than throw.
        Assertions.assertNull(playerService.getPlayerById(999L));
        // Updating an id with no row is expected to throw EntityNotFoundException.
        Assertions.assertThrows(EntityNotFoundException.class,
                () -> playerService.updatePlayer(404L, new Player(404L, "Nobody", born(1980), "Mu", 1)));
    }

    @Test
    public void testDeletePlayer() {
        playerService.createPlayer(new Player(301L, "Eve", born(1985), "Mu", 5));

        // The first delete reports true; the second finds no row and reports false.
        Assertions.assertTrue(playerService.deletePlayer(301L));
        Assertions.assertFalse(playerService.deletePlayer(301L));
        Assertions.assertNull(playerService.getPlayerById(301L));
    }
}
