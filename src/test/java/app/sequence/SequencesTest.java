package app.sequence;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SequencesTest {

    @Test
    public void takeKeepsTheFirstElements() {
        Sequence numbers = new SwitchSequence(1, Arrays.asList(1, 2, 3, 4));

        assertEquals(Arrays.asList(1, 2), SequencesKt.toList(new TakeSequence(numbers, 2)));
        assertEquals(Arrays.asList(1, 2, 3, 4), SequencesKt.toList(new TakeSequence(numbers, 9)));
        assertEquals(0, SequencesKt.toList(new TakeSequence(numbers, 0)).size());
    }

    @Test
    public void mappingAppliesTheTransformToEachElement() {
        Sequence numbers = new SwitchSequence(1, Arrays.asList(1, 2, 3));
        TransformedSequence source = new TransformedSequence(numbers, value -> value);
        TransformedSequence tenfold = new TransformedSequence(source, value -> (Integer) value * 10);

        List<Object> mapped = new ArrayList<>();
        MappingIterator iterator = new MappingIterator(tenfold);
        while (iterator.hasNext()) {
            mapped.add(iterator.next());
        }

        assertEquals(Arrays.asList(10, 20, 30), mapped);
    }
}
