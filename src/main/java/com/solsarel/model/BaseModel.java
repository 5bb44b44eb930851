/*
 * Common Serializable parent for the model beans, fixing serialVersionUID at 1L.
 */
package com.solsarel.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

}
