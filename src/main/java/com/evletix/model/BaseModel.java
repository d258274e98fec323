/*
 * Empty Serializable base type that the model classes extend, so they are all serializable.
 */
package com.evletix.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
