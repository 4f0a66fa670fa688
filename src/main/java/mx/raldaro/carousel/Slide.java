/*
 * Holds one parsed slide line; parse splits, strips and validates it.
 */
package mx.raldaro.carousel;

/** One slide: an image URL with an optional caption and an optional link (each {@code url | caption | link} line). */
record Slide(String imageUrl, String caption, String link) {

    /** Parses a {@code imageUrl | caption | link} line, or {@code null} if it isn't a usable slide. */
    static Slide parse(String entry) {
        if (entry == null || entry.isBlank()) return null;
        // Limit 3 keeps later pipes inside the link: "a.png | Hi | /p?x=1|2" gives link
        // "/p?x=1|2".
        String[] parts = entry.split("\\|", 3);
        String image = parts[0].strip();
        // A line such as "| caption" has no image and is dropped.
        if (image.isEmpty()) return null;
        String caption = parts.length > 1 ? parts[1].strip() : "";
        String link = parts.length > 2 ? parts[2].strip() : "";
        return new Slide(image, caption, link);
    }
}
