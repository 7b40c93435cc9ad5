/*
 * Answers requests to /test with a fixed text body and logs a warning on each call; the returned
 * string is written directly as the response body.
 */
package com.melriLin.controller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController//Controller+ResponseBody
public class HomeController {


    private Logger logger= LoggerFactory.getLogger(HomeController.class);
    @RequestMapping("/test")
    public String test(){

        logger.warn("This is a working message");
        return "Testing message";
    }
}
