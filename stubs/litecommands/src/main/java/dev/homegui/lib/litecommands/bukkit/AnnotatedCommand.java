// Stand-in for LiteCommands: a small working replacement, written from HomeGUI's calls.
package dev.homegui.lib.litecommands.bukkit;

import dev.homegui.lib.litecommands.annotations.argument.Arg;
import dev.homegui.lib.litecommands.annotations.command.Command;
import dev.homegui.lib.litecommands.annotations.context.Context;
import dev.homegui.lib.litecommands.annotations.execute.Execute;
import dev.homegui.lib.litecommands.annotations.execute.ExecuteDefault;
import dev.homegui.lib.litecommands.annotations.permission.Permission;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * One @Command object as a server command. No arguments runs @ExecuteDefault; a first argument
 * naming an @Execute (name or alias, any case) runs it with the rest; otherwise the unnamed
 * @Execute gets all arguments, or, without one, @ExecuteDefault runs and the arguments are ignored.
 * @Arg parameters take the arguments in order, @Context the sender.
 */
final class AnnotatedCommand extends org.bukkit.command.Command {
    private static final String NO_PERMISSION = "You do not have permission to use this command.";
    private final Object target;
    private final Permission classPermission;
    private final List<Method> named = new ArrayList<>();
    private Method defaultMethod;
    private Method unnamedMethod;

    AnnotatedCommand(Object target, Command command) {
        super(command.name(), "", "/" + command.name(), Arrays.asList(command.aliases()));
        this.target = target;
        this.classPermission = target.getClass().getAnnotation(Permission.class);
        for (Method method : target.getClass().getDeclaredMethods()) {
            Execute execute = method.getAnnotation(Execute.class);
            if (method.isAnnotationPresent(ExecuteDefault.class)) {
                defaultMethod = method;
            } else if (execute == null) {
                continue;
            } else if (execute.name().isEmpty()) {
                unnamedMethod = method;
            } else {
                named.add(method);
            }
            method.setAccessible(true);
        }
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (classPermission != null && !sender.hasPermission(classPermission.value())) {
            return refuse(sender, NO_PERMISSION);
        }
        Method method = args.length == 0 ? defaultMethod : findNamed(args[0]);
        String usage = "/" + label;
        String[] rest = args;
        if (method != null && args.length > 0) {
            usage += " " + args[0];
            rest = Arrays.copyOfRange(args, 1, args.length);
        } else if (method == null && (method = unnamedMethod) == null) {
            if ((method = defaultMethod) == null) {
                List<String> names = named.stream().map(m -> m.getAnnotation(Execute.class).name()).sorted().toList();
                return refuse(sender, "Usage: /" + label + " <" + String.join("|", names) + ">");
            }
            rest = new String[0];
        }
        Permission permission = method.getAnnotation(Permission.class);
        if (permission != null && !sender.hasPermission(permission.value())) {
            return refuse(sender, NO_PERMISSION);
        }
        Parameter[] parameters = method.getParameters();
        Object[] values = new Object[parameters.length];
        int next = 0;
        for (int i = 0; i < parameters.length; i++) {
            if (parameters[i].isAnnotationPresent(Context.class)) {
                if (!parameters[i].getType().isInstance(sender)) {
                    return refuse(sender, "Only players can use this command.");
                }
                values[i] = sender;
            } else {
                Arg arg = parameters[i].getAnnotation(Arg.class);
                usage += " <" + (arg == null ? parameters[i].getName() : arg.value()) + ">";
                // Each argument reaches the method as the raw string with no type conversion,
                // unlike LiteCommands, which parses arguments into the parameter's type through
                // its argument resolvers.
                values[i] = next < rest.length ? rest[next] : null;
                next++;
            }
        }
        if (next != rest.length) {
            return refuse(sender, "Usage: " + usage);
        }
        try {
            method.invoke(target, values);
            return true;
        } catch (InvocationTargetException exception) {
            if (exception.getCause() instanceof RuntimeException runtime) {
                throw runtime;
            }
            if (exception.getCause() instanceof Error error) {
                throw error;
            }
            throw new RuntimeException(exception.getCause());
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException(exception);
        }
    }

    private static boolean refuse(CommandSender sender, String message) {
        sender.sendMessage(message);
        return false;
    }

    private Method findNamed(String token) {
        for (Method method : named) {
            Execute execute = method.getAnnotation(Execute.class);
            if (execute.name().equalsIgnoreCase(token)
                    || Arrays.stream(execute.aliases()).anyMatch(token::equalsIgnoreCase)) {
                return method;
            }
        }
        return null;
    }
}
