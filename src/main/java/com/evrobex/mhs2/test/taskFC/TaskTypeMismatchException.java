/*
 * Checked exception with no members, declared by the task-narrowing methods.
 */
package com.evrobex.mhs2.test.taskFC;

public class TaskTypeMismatchException extends Exception {}
