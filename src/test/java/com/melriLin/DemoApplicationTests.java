/*
 * Passes if the full Spring application context starts without error; the test body is empty.
 */
package com.melriLin;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class DemoApplicationTests {

	@Test
	void contextLoads() {
	}

}
