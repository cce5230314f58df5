/*
 * Adds nothing to BaseModel, so only the error part of this answer is read.
 */
package com.app.oryxre_provider.model;

public class ChangeJobStatusApiModel extends BaseModel {
}
