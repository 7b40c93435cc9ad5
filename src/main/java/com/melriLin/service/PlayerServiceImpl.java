/*
 * Inherits every PlayerService operation unchanged, passing its constructor-injected repository to
 * the parent, whose reference the inherited methods use.
 */
package com.melriLin.service;

import com.melriLin.repository.PlayerRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PlayerServiceImpl extends PlayerService {

    @Autowired
    private PlayerRepository playerRepository;

    public PlayerServiceImpl(PlayerRepository playerRepository) {
        super(playerRepository);
    }


}
