/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.ValvoTix.Utill;

import androidx.core.content.FileProvider;

public class EasyFileProvider extends FileProvider {
}
