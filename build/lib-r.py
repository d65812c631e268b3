# Writes the R classes of the AndroidX libraries (their AARs ship R.txt, not R.class) into target/classes.
# A name the app's own resources also define keeps the app's id; any other id gets a unique value.
# "strings" first copies the libraries' default strings into one values file, so aapt packages
# them with the app's resources and Compose's own text lookups find them, and with them the plain
# window styles (no parent, framework attributes only) that Compose's dialogs use.
import glob, os, re, subprocess, sys, zipfile
if sys.argv[1] == 'strings':
    aar_dir, res = sys.argv[2:4]
    found, styles = {}, {}
    for aar in sorted(glob.glob(aar_dir + '/*.aar')):
        z = zipfile.ZipFile(aar)
        if 'res/values/values.xml' in z.namelist():
            values = z.read('res/values/values.xml').decode()
            for m in re.finditer(r'<string name="(\w+)"[^>]*>.*?</string>', values, re.S):
                found.setdefault(m.group(1), re.sub(r'</?\w+:g[^>]*>', '', re.sub(r' \w+:\w+="[^"]*"', '', m.group(0))))
            for m in re.finditer(r'<style name="(\w+)">.*?</style>', values, re.S):
                if not re.search(r'@(?!android:|style/)', m.group(0)): styles[m.group(1)] = m.group(0)
    for name, body in styles.items():
        if all(ref in styles for ref in re.findall(r'@style/(\w+)', body)): found['style ' + name] = body
    os.makedirs(res + '/values', exist_ok=True)
    with open(res + '/values/strings.xml', 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(found.values()))
    sys.exit(0)
aar_dir, app_symbols, gen, out = sys.argv[1:5]
app = {}
for line in open(app_symbols):
    p = line.split()
    if p[0] == 'int': app[(p[1], p[2])] = p[3]
next_id = [0x7e000000]
def fresh():
    next_id[0] += 1
    return hex(next_id[0])
srcs = []
for aar in sorted(glob.glob(aar_dir + '/*.aar')):
    z = zipfile.ZipFile(aar)
    if 'R.txt' not in z.namelist(): continue
    rtxt = z.read('R.txt').decode()
    if not rtxt.strip(): continue
    pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
    types = {}
    for line in rtxt.splitlines():
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)', line)
        if not m: continue
        kind, typ, name, val = m.groups()
        if kind == 'int[]':
            decl = 'public static final int[] %s = %s;' % (name, val)
        elif typ == 'styleable':
            decl = 'public static final int %s = %s;' % (name, val)
        else:
            decl = 'public static final int %s = %s;' % (name, app.get((typ, name)) or fresh())
        types.setdefault(typ, []).append(decl)
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(d + '/R.java', 'w') as f:
        f.write('package %s;\npublic final class R {\n' % pkg)
        for typ, decls in types.items():
            f.write('  public static final class %s {\n    %s\n  }\n' % (typ, '\n    '.join(decls)))
        f.write('}\n')
    srcs.append(d + '/R.java')
subprocess.check_call(['javac', '-nowarn', '-d', out] + srcs)
