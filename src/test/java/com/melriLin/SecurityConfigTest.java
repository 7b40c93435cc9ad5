/*
 * Tests the security filter chain through MockMvc without a running server. The login helper posts
 * the form login and checks that it succeeds. It then returns the resulting session, and later
 * requests pass that session to act as the logged-in account. The tests cover the redirect for
 * anonymous users, credential checks, role rules for paths and logout.
 */
package com.melriLin;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.security.test.web.servlet.response.SecurityMockMvcResultMatchers.authenticated;
import static org.springframework.security.test.web.servlet.response.SecurityMockMvcResultMatchers.unauthenticated;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Drives the application's filter chain with the in-memory accounts of SecurityConfig.
 */
@SpringBootTest
@AutoConfigureMockMvc
public class SecurityConfigTest {
    @Autowired
    private MockMvc mockMvc;

    /**
     * formLogin posts the username, password and a CSRF token to the default login URL. With no
     * saved request, success redirects to "/". getSession(false) returns the session the login
     * created, holding the security context, without making a new one.
     */
    private MockHttpSession login(String username, String password) throws Exception {
        return (MockHttpSession) mockMvc.perform(formLogin().user(username).password(password))
                .andExpect(authenticated().withUsername(username))
                .andExpect(redirectedUrl("/"))
                .andReturn().getRequest().getSession(false);
    }

    @Test
    public void testAnonymousIsSentToLogin() throws Exception {
        // An anonymous request is sent to the absolute login URL, and that page must be served
        // with a password field.
        mockMvc.perform(get("/test")).andExpect(redirectedUrl("http://localhost/login"));
        mockMvc.perform(get("/login"))
                .andExpect(status().isOk())
                .andExpect(content().string(Matchers.containsString("name=\"password\"")));
    }

    @Test
    public void testLoginChecksCredentials() throws Exception {
        login("user", "user123");
        login("admin", "admin123");
        // Both a wrong password and an empty username must fail. Either failure redirects to the
        // login page with the error flag.
        mockMvc.perform(formLogin().user("user").password("wrong"))
                .andExpect(unauthenticated()).andExpect(redirectedUrl("/login?error"));
        mockMvc.perform(formLogin().user("").password("user123"))
                .andExpect(unauthenticated()).andExpect(redirectedUrl("/login?error"));
    }

    @Test
    public void testLoggedInAccountGetsTestMessage() throws Exception {
        mockMvc.perform(get("/test").session(login("user", "user123")))
                .andExpect(status().isOk())
                .andExpect(content().string("Testing message"));
    }

    @Test
    public void testRoleRules() throws Exception {
        MockHttpSession user = login("user", "user123");
        MockHttpSession admin = login("admin", "admin123");
        // No page is mapped under /admin or /user, so an allowed request ends in 404.
        mockMvc.perform(get("/admin/page").session(user)).andExpect(status().isForbidden());
        // The admin account may reach paths under /admin and under /user, while user may reach
        // only /user.
        mockMvc.perform(get("/admin/page").session(admin)).andExpect(status().isNotFound());
        mockMvc.perform(get("/user/page").session(user)).andExpect(status().isNotFound());
        mockMvc.perform(get("/user/page").session(admin)).andExpect(status().isNotFound());
    }

    @Test
    public void testLogout() throws Exception {
        MockHttpSession session = login("user", "user123");
        // Logout must be a POST with a CSRF token. After it, the same session no longer counts as
        // logged in, so /test again redirects to login.
        mockMvc.perform(post("/logout").with(csrf()).session(session)).andExpect(redirectedUrl("/login?logout"));
        mockMvc.perform(get("/test").session(session)).andExpect(redirectedUrl("http://localhost/login"));
    }
}
