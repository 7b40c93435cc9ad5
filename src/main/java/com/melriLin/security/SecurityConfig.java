/*
 * Sets up two in-memory accounts, admin with role ADMIN and user with role USER, whose passwords
 * come from application properties, and a filter chain that gates URLs by role. Paths under /admin
 * need ADMIN, paths under /user accept either role, and every other request needs some logged-in
 * account; the form login and logout pages are open to all.
 */
package com.melriLin.security;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.web.SecurityFilterChain;

@Configuration
@EnableWebSecurity
public class SecurityConfig {

    /**
     * Neither placeholder has a default, so the context fails to start if either property is
     * missing.
     */
    @Value("${security.accounts.admin.password}")
    private String adminPassword;

    @Value("${security.accounts.user.password}")
    private String userPassword;

    @Autowired
    public void configureGlobal(AuthenticationManagerBuilder auth) throws Exception {
        auth.inMemoryAuthentication()
            .withUser("admin")
            .password(adminPassword)
            .roles("ADMIN")
            .and()
            .withUser("user")
            .password(userPassword)
            .roles("USER");
    }

    @Bean
    protected SecurityFilterChain configure(HttpSecurity http) throws Exception {
        // Request matchers are checked in order, so the /admin and /user rules must stay before
        // anyRequest() or they would never be reached.
        http
            .authorizeRequests()
            .requestMatchers("/admin/**").hasRole("ADMIN")
            .requestMatchers("/user/**").hasAnyRole("ADMIN", "USER")
            .anyRequest().authenticated()
            .and()
            .formLogin()
            .permitAll()
            .and()
            .logout()
            .permitAll();
        return http.build();
    }

}
