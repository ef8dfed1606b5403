"""Keeps the committed R ids: `public DUMP OUT COMMITTED...` writes public.xml (with padding
entries) from `aapt dump resources` of a first pass; `check BUILT COMMITTED` fails when a
compiled R class gives another id than the committed one."""
import re
import sys


def parse(path):
    found, kind = {}, None
    for line in open(path):
        match = re.search(r'class (\w+)', line)
        kind = match.group(1) if match else kind
        match = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if match and kind != 'styleable':
            found[(kind, match.group(1))] = int(match.group(2), 0)
    return found


def resources(dump):
    """Maps each (type, R field name) of the table to the resource's own name."""
    found = {}
    for line in open(dump):
        match = re.search(r'spec resource 0x[0-9a-f]+ [\w.]+:(\w+)/([\w.]+):', line)
        if match:
            found[(match.group(1), match.group(2).replace('.', '_'))] = match.group(2)
    return found


def padding(kind, name, first):
    if kind == 'style':
        return '<style name="%s"/>' % name
    if kind == 'id':
        return '<item type="id" name="%s"/>' % name
    if kind in ('color', 'drawable'):
        return '<item type="%s" name="%s">#00000000</item>' % (kind, name)
    if kind == 'dimen':
        return '<dimen name="%s">0dp</dimen>' % name
    if kind == 'string':
        return '<string name="%s"></string>' % name
    return '<item type="%s" name="%s">@%s/%s</item>' % (kind, name, kind, first)


def public(dump, out, committed):
    existing = resources(dump)
    pins = {}
    for path in committed:
        pins.update(parse(path))
    pins = {key: value for key, value in pins.items() if key in existing}
    slot = {kind: (value >> 16) & 0xff for (kind, _), value in pins.items()}
    # Slot 1 stays empty: aapt wants attr first there.
    free = (n for n in range(2, 0x100) if n not in slot.values())
    pads = []
    for kind in sorted({kind for kind, _ in existing}):
        names = sorted(name for (k, _), name in existing.items() if k == kind)
        if kind not in slot:
            slot[kind] = next(free)
            pins[(kind, names[0].replace('.', '_'))] = 0x7f000000 | slot[kind] << 16
        top = max(value & 0xffff for (k, _), value in pins.items() if k == kind)
        pads += [padding(kind, 'zz_pad_%d' % n, names[0]) for n in range(len(names), top + 1)]
    lines = ['<public type="%s" name="%s" id="0x%08x"/>' % (kind, existing[(kind, name)], value)
             for (kind, name), value in sorted(pins.items(), key=lambda item: item[1])]
    # aapt only takes a public id that values define, not one that a layout brings.
    lines += [padding('id', name, None) for kind, name in pins if kind == 'id']
    with open(out, 'w') as stream:
        stream.write('<resources>\n%s\n</resources>\n' % '\n'.join(lines + pads))


def check(built, committed):
    compiled = parse(built)
    for key, value in parse(committed).items():
        if key in compiled and compiled[key] != value:
            sys.exit('%s/%s compiled as 0x%08x, committed 0x%08x' % (key + (compiled[key], value)))


if __name__ == '__main__':
    public(sys.argv[2], sys.argv[3], sys.argv[4:]) if sys.argv[1] == 'public' else check(*sys.argv[2:4])
