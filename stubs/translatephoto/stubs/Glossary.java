/*
 * The small glossary that the translation stand-ins share (the ML Kit translate stand-in and the
 * translation servers of the local stand-in server): a few dozen common words in a handful of
 * languages. Text is translated word by word; words it does not know stay as they are.
 */
package translatephoto.stubs;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Both public lookups go through column, which keeps the part of a code before the first '-' or
 * '_' and finds it in LANGUAGES, so "pt-BR" maps to the Portuguese column and an unknown or null
 * code gives -1. translate builds a source-to-target map in which the first row wins when a source
 * word repeats, then rewrites each run of letters and keeps an initial capital, so "Hello" from
 * "en" to "de" gives "Hallo". detect counts the words found in each column and keeps the earlier
 * column on a tie, so "no" alone gives "en".
 */
public final class Glossary {

    /** The languages of the columns below, as ISO 639-1 codes. */
    static final String[] LANGUAGES = {"en", "de", "fr", "es", "it", "pt"};

    private static final String[][] WORDS = {
            {"hello", "hallo", "bonjour", "hola", "ciao", "olá"},
            {"world", "welt", "monde", "mundo", "mondo", "mundo"},
            {"good", "gut", "bon", "bueno", "buono", "bom"},
            {"morning", "morgen", "matin", "mañana", "mattina", "manhã"},
            {"night", "nacht", "nuit", "noche", "notte", "noite"},
            {"day", "tag", "jour", "día", "giorno", "dia"},
            {"water", "wasser", "eau", "agua", "acqua", "água"},
            {"bread", "brot", "pain", "pan", "pane", "pão"},
            {"milk", "milch", "lait", "leche", "latte", "leite"},
            {"coffee", "kaffee", "café", "café", "caffè", "café"},
            {"house", "haus", "maison", "casa", "casa", "casa"},
            {"cat", "katze", "chat", "gato", "gatto", "gato"},
            {"dog", "hund", "chien", "perro", "cane", "cão"},
            {"book", "buch", "livre", "libro", "libro", "livro"},
            {"street", "straße", "rue", "calle", "strada", "rua"},
            {"city", "stadt", "ville", "ciudad", "città", "cidade"},
            {"open", "offen", "ouvert", "abierto", "aperto", "aberto"},
            {"closed", "geschlossen", "fermé", "cerrado", "chiuso", "fechado"},
            {"exit", "ausgang", "sortie", "salida", "uscita", "saída"},
            {"entrance", "eingang", "entrée", "entrada", "ingresso", "entrada"},
            {"stop", "halt", "arrêt", "alto", "stop", "pare"},
            {"danger", "gefahr", "danger", "peligro", "pericolo", "perigo"},
            {"thank", "danke", "merci", "gracias", "grazie", "obrigado"},
            {"you", "du", "tu", "tú", "tu", "você"},
            {"yes", "ja", "oui", "sí", "sì", "sim"},
            {"no", "nein", "non", "no", "no", "não"},
            {"the", "die", "le", "el", "il", "o"},
            {"and", "und", "et", "y", "e", "e"},
            {"is", "ist", "est", "es", "è", "é"},
            {"red", "rot", "rouge", "rojo", "rosso", "vermelho"},
            {"green", "grün", "vert", "verde", "verde", "verde"},
            {"blue", "blau", "bleu", "azul", "blu", "azul"},
            {"yellow", "gelb", "jaune", "amarillo", "giallo", "amarelo"},
            {"black", "schwarz", "noir", "negro", "nero", "preto"},
            {"white", "weiß", "blanc", "blanco", "bianco", "branco"},
            {"gray", "grau", "gris", "gris", "grigio", "cinza"},
            {"orange", "orange", "orange", "naranja", "arancione", "laranja"},
            {"purple", "lila", "violet", "morado", "viola", "roxo"},
            {"brown", "braun", "marron", "marrón", "marrone", "marrom"},
            {"pink", "rosa", "rose", "rosa", "rosa", "rosa"},
            {"friend", "freund", "ami", "amigo", "amico", "amigo"},
            {"time", "zeit", "temps", "tiempo", "tempo", "tempo"},
    };

    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    private Glossary() {
    }

    /** Whether the glossary has a column for this language (ISO 639-1, region ignored). */
    public static boolean knows(String language) {
        return column(language) >= 0;
    }

    /** The text with each known word of the source language replaced by the target's word. */
    public static String translate(String text, String source, String target) {
        int from = column(source);
        int to = column(target);
        if (from < 0 || to < 0 || text == null) return text;
        Map<String, String> words = new HashMap<>();
        for (String[] row : WORDS) words.putIfAbsent(row[from], row[to]);
        Matcher matcher = WORD.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String word = matcher.group();
            String translated = words.get(word.toLowerCase(Locale.ROOT));
            if (translated == null) translated = word;
            else if (Character.isUpperCase(word.charAt(0)))
                translated = Character.toUpperCase(translated.charAt(0)) + translated.substring(1);
            matcher.appendReplacement(out, Matcher.quoteReplacement(translated));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /** The glossary language most of the text's words belong to, or null when none of them is known. */
    public static String detect(String text) {
        int[] hits = new int[LANGUAGES.length];
        Matcher matcher = WORD.matcher(text == null ? "" : text);
        while (matcher.find()) {
            String word = matcher.group().toLowerCase(Locale.ROOT);
            for (int column = 0; column < LANGUAGES.length; column++)
                for (String[] row : WORDS)
                    if (row[column].equals(word)) {
                        hits[column]++;
                        break;
                    }
        }
        int best = -1;
        for (int column = 0; column < LANGUAGES.length; column++)
            if (hits[column] > 0 && (best < 0 || hits[column] > hits[best])) best = column;
        return best < 0 ? null : LANGUAGES[best];
    }

    private static int column(String language) {
        if (language == null) return -1;
        String code = language.split("[-_]")[0].toLowerCase(Locale.ROOT);
        for (int i = 0; i < LANGUAGES.length; i++)
            if (LANGUAGES[i].equals(code)) return i;
        return -1;
    }
}
