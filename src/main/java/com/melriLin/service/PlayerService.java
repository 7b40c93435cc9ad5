/*
 * Wraps PlayerRepository with create, update, delete and lookup operations on Player entities;
 * most methods are a single repository call. Update loads the stored row, copies four fields from
 * the incoming object, logs the values before and after, and saves the loaded row. Delete first
 * checks that the id exists. A lookup by id returns null when the row is absent, whereas update
 * throws.
 */
package com.melriLin.service;

import com.melriLin.entity.Player;
import com.melriLin.repository.PlayerRepository;

import jakarta.persistence.EntityNotFoundException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PlayerService {
    private final PlayerRepository playerRepository;

    @Autowired
    public PlayerService(PlayerRepository playerRepository) {
        this.playerRepository = playerRepository;
    }

    public Player createPlayer(Player player) {
        return playerRepository.save(player);
    }

    /**
     * The target row is chosen by the id argument, and the incoming player's own id is never read,
     * so updatePlayer(5, p) changes row 5 even if p carries id 7.
     */
    public Player updatePlayer(Long id, Player player) {
        Logger logger = LoggerFactory.getLogger(PlayerService.class);

        // A missing id throws EntityNotFoundException before anything is logged or saved.
        Player existingPlayer = playerRepository.findById(id)
                .orElseThrow(() -> new EntityNotFoundException("Player not found with ID: " + id));

        logger.info("Updating player with ID: " + id);
        logger.info("Before update - Name: " + existingPlayer.getName() +
                ", DateOfBirth: " + existingPlayer.getDateOfBirth() +
                ", Country: " + existingPlayer.getCountry() +
                ", AverageScore: " + existingPlayer.getAverageScore());

        // Values are copied as given, so a null name, date or country in the input overwrites the
        // stored value with null.
        existingPlayer.setName(player.getName());
        existingPlayer.setDateOfBirth(player.getDateOfBirth());
        existingPlayer.setCountry(player.getCountry());
        existingPlayer.setAverageScore(player.getAverageScore());

        logger.info("After update - Name: " + existingPlayer.getName() +
                ", DateOfBirth: " + existingPlayer.getDateOfBirth() +
                ", Country: " + existingPlayer.getCountry() +
                ", AverageScore: " + existingPlayer.getAverageScore());

        return playerRepository.save(existingPlayer);
    }


    /**
     * Returns false instead of throwing when the id is absent; the existence check and the delete
     * are two separate repository calls.
     */
    public boolean deletePlayer(Long id) {
        if (playerRepository.existsById(id)) {
            playerRepository.deleteById(id);
            return true;
        }
        return false;
    }

    public Player getPlayerById(Long id) {
        return playerRepository.findById(id).orElse(null);

    }

    public List<Player> getPlayersByCountry(String country) {
        return playerRepository.findByCountry(country);
    }

    public List<Player> getPlayersByAverageScoreGreaterThan(int score) {
        return playerRepository.findByAverageScoreGreaterThan(score);
    }



    /**
     * Keeps players whose average score is strictly above score and orders them by date of birth,
     * latest date first, so the youngest player comes first.
     */
    public List<Player> getPlayersSortedByAverageScoreGreaterThan(int score) {
        return playerRepository.findByAverageScoreGreaterThanOrderByDateOfBirthDesc(score);
    }


}
