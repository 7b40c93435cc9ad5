/*
 * Unit-tests PlayerService against a Mockito mock of PlayerRepository, with no Spring context or
 * database. Each test stubs the repository call that the service method makes, invokes the
 * service, and checks the returned value. The tests therefore check delegation and the null, true
 * or false results for missing records, not query behaviour. setUp runs before each test and gives
 * it a fresh mock and service.
 */
package com.melriLin;

import com.melriLin.entity.Player;
import com.melriLin.repository.PlayerRepository;
import com.melriLin.service.PlayerService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.junit.Assert;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.Mockito;
import org.mockito.MockitoAnnotations;

public class PlayerServiceTest {
    /**
     * Mockito builds the service through its constructor, passing in the mock repository declared
     * below.
     */
    @InjectMocks
    private PlayerService playerService;

    @Mock
    private PlayerRepository playerRepository;

    @BeforeEach
    public void setUp() {
        // Creates the @Mock and injects it into the @InjectMocks field; without this call both
        // fields stay null and every test fails with a NullPointerException.
        MockitoAnnotations.initMocks(this);
    }

    @Test
    public void testCreatePlayer() {
        // Arrange
        Player player = new Player(1L, "John", new Date(), "Country", 80);
        // The stub matches this same player by equals, so the service must pass the object
        // straight through to save.
        Mockito.when(playerRepository.save(player)).thenReturn(player);

        // Act
        Player createdPlayer = playerService.createPlayer(player);

        // Assert
        Assertions.assertNotNull(createdPlayer);
        Assertions.assertEquals("John", createdPlayer.getName());
    }

    @Test
    public void testUpdatePlayer() {
        // Arrange
        Long playerId = 1L;
        Player existingPlayer = new Player(playerId, "John", new Date(), "Country", 80);
        Player updatedPlayer = new Player(playerId, "Updated John", new Date(), "Updated Country", 90);

        // The service mutates this existingPlayer with the incoming fields and then calls save on
        // that same instance, which matches the save stub below.
        Mockito.when(playerRepository.findById(playerId)).thenReturn(Optional.of(existingPlayer));
        // Save is stubbed to return updatedPlayer, so result is that object, and the assertions
        // read its values: "Updated John", "Updated Country" and 90.
        Mockito.when(playerRepository.save(existingPlayer)).thenReturn(updatedPlayer);

        // Act
        Player result = playerService.updatePlayer(playerId, updatedPlayer);

        // Assert
        Assertions.assertEquals("Updated John", result.getName());
        Assertions.assertEquals("Updated Country", result.getCountry());
        Assertions.assertEquals(90, result.getAverageScore());
    }

    @Test
    public void testDeletePlayer() {
        // Arrange
        Long playerId = 1L;
        // Only existsById is stubbed; deleteById on the mock does nothing, and the test checks
        // only the boolean result.
        Mockito.when(playerRepository.existsById(playerId)).thenReturn(true);

        // Act
        boolean deleted = playerService.deletePlayer(playerId);

        // Assert
        Assertions.assertTrue(deleted);
    }

    @Test
    public void testDeletePlayerNotFound() {
        // Arrange
        Long playerId = 1L;
        // With existsById false, the service skips deleteById and returns false.
        Mockito.when(playerRepository.existsById(playerId)).thenReturn(false);

        // Act
        boolean deleted = playerService.deletePlayer(playerId);

        // Assert
        Assertions.assertFalse(deleted);
    }

    @Test
    public void testGetPlayerById() {
        // Arrange
        Long playerId = 1L;
        Player player = new Player(playerId, "John", new Date(), "Country", 80);

        Mockito.when(playerRepository.findById(playerId)).thenReturn(Optional.of(player));

        // Act
        Player foundPlayer = playerService.getPlayerById(playerId);

        // Assert
        Assertions.assertNotNull(foundPlayer);
        Assertions.assertEquals("John", foundPlayer.getName());
    }

    @Test
    public void testGetPlayerByIdNotFound() {
        // Arrange
        Long playerId = 1L;
        // Optional.empty() drives the orElse(null) branch, so the service returns null rather than
        // throwing.
        Mockito.when(playerRepository.findById(playerId)).thenReturn(Optional.empty());

        // Act
        Player foundPlayer = playerService.getPlayerById(playerId);

        // Assert
        Assert.assertNull(foundPlayer);
    }

    @Test
    public void testGetPlayersByCountry() {
        // Arrange
        String country = "Country";
        List<Player> players = new ArrayList<>();
        players.add(new Player(1L, "John", new Date(), country, 80));
        players.add(new Player(2L, "Alice", new Date(), country, 75));

        // The service returns the repository's list directly, so the size check expects exactly
        // the two players built here.
        Mockito.when(playerRepository.findByCountry(country)).thenReturn(players);

        // Act
        List<Player> foundPlayers = playerService.getPlayersByCountry(country);

        // Assert
        Assertions.assertNotNull(foundPlayers);
        Assertions.assertEquals(2, foundPlayers.size());
    }

    @Test
    public void testGetPlayersByAverageScoreGreaterThan() {
        // Arrange
        int score = 80;
        List<Player> players = new ArrayList<>();
        players.add(new Player(1L, "John", new Date(), "Country", 85));
        players.add(new Player(2L, "Alice", new Date(), "Country", 90));

        // The mock returns both players for the argument 80 whatever their scores, so this test
        // checks that the threshold is passed through, not the filtering itself.
        Mockito.when(playerRepository.findByAverageScoreGreaterThan(score)).thenReturn(players);

        // Act
        List<Player> foundPlayers = playerService.getPlayersByAverageScoreGreaterThan(score);

        // Assert
        Assertions.assertNotNull(foundPlayers);
        Assertions.assertEquals(2, foundPlayers.size());
    }




}
