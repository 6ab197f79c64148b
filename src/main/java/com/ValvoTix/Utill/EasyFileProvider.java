package com.ValvoTix.Utill;

import b.g.b.b_2;

/**
 * Adds nothing to its parent and only gives it a class name of its own.
 */
public class EasyFileProvider extends b_2 {
}
