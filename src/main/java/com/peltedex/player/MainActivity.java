/*
 * Declares MainActivity as MapExActivity with no added members, so it inherits all of its
 * behaviour.
 */
package com.peltedex.player;

public class MainActivity extends MapExActivity {
}
