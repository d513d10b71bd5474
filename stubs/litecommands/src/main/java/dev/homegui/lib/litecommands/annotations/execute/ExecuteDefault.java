// Stand-in for LiteCommands: a small working replacement, written from HomeGUI's calls.
package dev.homegui.lib.litecommands.annotations.execute;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExecuteDefault {}
