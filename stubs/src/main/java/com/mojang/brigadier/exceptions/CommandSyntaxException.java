// Stand-in for Mojang.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
}
